// Stand-in for Firebase Cloud Messaging, which no registry here serves.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging {

    val topics = mutableSetOf<String>()

    fun subscribeToTopic(topic: String): Task<Void> {
        if (!topic.matches(Regex("[a-zA-Z0-9-_.~%]{1,900}"))) {
            return Tasks.forException(IllegalArgumentException("Invalid topic name: $topic"))
        }
        topics.add(topic)
        // Succeeds at once, without the server round trip Firebase makes.
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        fun getInstance() = instance
    }
}
