// Stand-in for the ad SDK's com.welveno.ad.util.MMKVUtil: a typed get/put over MMKV.defaultMMKV()
// (the MMKV stand-in keeps values in SharedPreferences).
package com.welveno.ad.util

import com.tencent.mmkv.MMKV

object MMKVUtil {

    /** Stores [value] under [key]; Int, Long, Float, Boolean and String are kept as their type, anything else as text. */
    @JvmStatic
    fun put(key: String, value: Any) {
        val kv = MMKV.defaultMMKV()
        when (value) {
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            else -> kv.encode(key, value.toString())
        }
    }

    /** Same as [put]. */
    @JvmStatic
    fun save(key: String, value: Any) = put(key, value)

    /** Reads [key] as the type of [defaultValue], which is returned when the key is absent. */
    @JvmStatic
    fun get(key: String, defaultValue: Any): Any {
        val kv = MMKV.defaultMMKV()
        return when (defaultValue) {
            is Int -> kv.decodeInt(key, defaultValue)
            is Long -> kv.decodeLong(key, defaultValue)
            is Float -> kv.decodeFloat(key, defaultValue)
            is Boolean -> kv.decodeBool(key, defaultValue)
            else -> kv.decodeString(key, defaultValue.toString()) ?: defaultValue
        }
    }
}
