package com.drarorex.sdk;

/**
 * Extra player data for IUser.submitDpsExtraData; nothing in the game fills it.
 */
public class DpsExtraData {
}
