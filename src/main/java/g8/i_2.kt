// OkHttp's status line under the shrinker's name (app.bridge.AgreementUrls.parseStatusLine).
package g8

typealias i_2 = okhttp3.internal.http.StatusLine
