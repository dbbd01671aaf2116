/*
 * A Bomb subtype that declares no members of its own.
 */
package com.brarotra.explode.entities;

public class SmallBomb extends Bomb 
{
}
