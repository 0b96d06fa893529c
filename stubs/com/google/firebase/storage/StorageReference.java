// Stand-in for a Firebase Storage reference (its client is not served here); nothing is called on it.
package com.google.firebase.storage;

/**
 * Has none of the real class's methods.
 */
public class StorageReference {
}
