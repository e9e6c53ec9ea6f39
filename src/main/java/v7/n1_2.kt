// kotlinx.coroutines' SharingStarted strategies under the shrinker's names (app.bridge.AgreementUrls):
// n1_2(0) = SharingStarted.Eagerly, n1_2(1) = SharingStarted.Lazily, s1_2 = SharingStarted.WhileSubscribed.
package v7

import kotlinx.coroutines.flow.SharingStarted

class n1_2(kind: Int) : SharingStarted by (if (kind == 0) SharingStarted.Eagerly else SharingStarted.Lazily)

class s1_2(stopTimeoutMillis: Long, replayExpirationMillis: Long) :
    SharingStarted by SharingStarted.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis)
