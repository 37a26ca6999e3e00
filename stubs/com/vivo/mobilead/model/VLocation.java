/*
 * Stand-in for the vivo ad SDK (not the real SDK): a location the app may hand the SDK.
 */
package com.vivo.mobilead.model;

public class VLocation {
}
