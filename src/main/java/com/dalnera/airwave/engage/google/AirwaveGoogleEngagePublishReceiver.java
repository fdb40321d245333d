/*
 * Declares the publish receiver with no members; all behavior comes from BaseReceiver.
 */
package com.dalnera.airwave.engage.google;

import X.BaseReceiver;

public final class AirwaveGoogleEngagePublishReceiver extends BaseReceiver {}
