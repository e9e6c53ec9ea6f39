// A library type that app.dialog.SkinFunction casts to (type 21);
// no job behind it here, declared so the cast compiles.
package core

interface DerivedResult
