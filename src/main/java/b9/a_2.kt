// A library type that app.bridge.AgreementUrls names as a field type only; no job behind it here.
package b9

interface a_2
