// A library type that app.dialog.SkinFunction casts to (type 20);
// nothing in the app builds that type, so it is declared only for the cast.
package core

/**
 * Has no members. The cast only needs the type.
 */
interface ResultSubclass
