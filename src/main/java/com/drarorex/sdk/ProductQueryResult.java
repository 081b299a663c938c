package com.drarorex.sdk;

/**
 * One product of a store query; the game reads none of its fields.
 */
public class ProductQueryResult {
}
