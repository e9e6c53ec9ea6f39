// A library type that app.dialog.SkinFunction casts to (type 20);
// no job behind it here, declared so the cast compiles.
package core

interface ResultSubclass
