package com.lantedex.common.interfaces;

/**
 * A network adapter as the managers and listeners see it; the adapter object itself is passed.
 */
public interface IAdnBridge {
}
