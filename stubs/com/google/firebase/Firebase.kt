// Stand-in for Firebase (com.google.firebase.Firebase): the receiver of the Firebase.analytics / crashlytics / remoteConfig accessors.
package com.google.firebase

object Firebase
