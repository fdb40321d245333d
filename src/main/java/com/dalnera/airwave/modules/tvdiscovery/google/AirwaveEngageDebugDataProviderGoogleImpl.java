/*
 * Groups four lazy shared-state providers built from the USER_SESSION, USER_STATE, PUBLISH_CONFIG
 * and DEBUG_STORE keys, which AirwaveTVDiscoveryModule resolves for its mobile config, user state,
 * publish config and debug store reads.
 */
package com.dalnera.airwave.modules.tvdiscovery.google;

import X.ExperimentKeys;
import X.SandboxProvider;
import X.SharedStateFactory;

public final class AirwaveEngageDebugDataProviderGoogleImpl {

  public final SandboxProvider mobileConfigProvider =
      SharedStateFactory.create(ExperimentKeys.USER_SESSION);

  public final SandboxProvider userState =
      SharedStateFactory.create(ExperimentKeys.USER_STATE);

  public final SandboxProvider publishConfig =
      SharedStateFactory.create(ExperimentKeys.PUBLISH_CONFIG);

  public final SandboxProvider debugStore =
      SharedStateFactory.create(ExperimentKeys.DEBUG_STORE);
}
