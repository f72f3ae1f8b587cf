package com.syvetor.drama.main;

/**
 * Empty placeholder class.
 */
public class MainStub {
}
