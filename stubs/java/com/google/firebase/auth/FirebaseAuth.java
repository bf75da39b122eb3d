// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): the app never signs
// in through Firebase, so signing out has no remote or local session to clear.
package com.google.firebase.auth;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
