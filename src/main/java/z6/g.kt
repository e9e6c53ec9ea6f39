// A library interface implemented by app.bridge.AgreementUrls under its shrunk name; no member of it is used here.
package z6

interface g
