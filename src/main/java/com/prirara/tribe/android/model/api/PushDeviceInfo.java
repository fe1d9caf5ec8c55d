package com.prirara.tribe.android.model.api;

/**
 * Body of POST pushes/devices. No code of the app registers a device, so it carries nothing yet.
 */
public class PushDeviceInfo {
}
