// A library type named (as a field type only) by app.bridge.AgreementUrls under its shrunk name; no job behind it here.
package j

interface m_2
