// Stand-in for the maker's ad SDK entry com.welveno.ad.SQAdManager: only keeps the member (paid) flag.
package com.welveno.ad

/** Ad SDK state. The user is never a member unless something sets the flag. */
object SQAdManager {
    /** Whether the user has paid to remove ads (Java: setMember/isMember). */
    var isMember: Boolean = false
}
