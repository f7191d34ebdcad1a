/*
 * Empty model class with no fields or methods.
 */
package com.valvotra.tangguoke.model;

public class PprmInfo {
}
