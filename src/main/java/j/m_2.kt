// A library type that app.bridge.AgreementUrls names as a field type only; no job behind it here.
package j

interface m_2
