package com.lantedex.base;

/**
 * Common root of the network adapters and feed beans.
 */
public class AdnBase {
}
