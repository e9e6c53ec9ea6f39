// A library type that one of the lambdas merged into app.dialog.SkinFunction casts to (type 21);
// no job behind it here, declared so the cast compiles.
package core

interface DerivedResult
