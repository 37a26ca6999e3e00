/*
 * The kind of ad given in DGAdInfo; Splash is its only value.
 */
package com.ixnotia.admediation.type;

public enum DGAdType {
    Splash
}
