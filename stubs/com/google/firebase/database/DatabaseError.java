// Stand-in for Firebase Realtime Database's error type (its client is not served here); the
// in-memory stand-in never fails, so none is made.
package com.google.firebase.database;

/**
 * Empty, unlike the real class, which has getCode and getMessage.
 */
public class DatabaseError {
}
