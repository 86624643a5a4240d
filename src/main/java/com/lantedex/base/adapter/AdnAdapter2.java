package com.lantedex.base.adapter;

/**
 * The adapter type the registry builds by reflection through the no-arg constructor.
 */
public abstract class AdnAdapter2 extends AdnAdapter {
}
