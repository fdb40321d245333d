/*
 * Binder-style interface that extends IInterface and declares no methods.
 */
package com.google.android.engage.protocol;

import android.os.IInterface;

public interface IAppEngageServicePublishClustersCallback extends IInterface {
}
