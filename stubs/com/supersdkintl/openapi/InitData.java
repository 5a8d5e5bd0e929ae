package com.supersdkintl.openapi;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public class InitData {
}
