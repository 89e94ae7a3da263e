/*
 * Empty class, so the sample common project has a Java source.
 */
package com.example.mod;

public class ExampleMod {
}
