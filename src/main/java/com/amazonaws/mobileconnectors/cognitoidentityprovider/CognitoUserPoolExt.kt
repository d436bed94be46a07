/*
 * Exposes a Cognito user pool's awsKeyValueStore through a read-only keyStore extension property.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider

import com.amazonaws.internal.keyvaluestore.AWSKeyValueStore

val CognitoUserPool.keyStore: AWSKeyValueStore
    get() {
        return this.awsKeyValueStore;
    }
