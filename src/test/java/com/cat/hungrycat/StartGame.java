/*
 * Starts the game through GameDriver's start() and prints describe()'s text; it asserts nothing,
 * so it fails only if one of them throws.
 */
package com.cat.hungrycat;

import org.junit.Test;

/**
 * The README's start command: starts the game and prints the screen once the splash is over.
 */
public class StartGame extends GameDriver {

	@Test
	public void startTheGame() {
		start();
		System.out.println(describe());
	}
}
