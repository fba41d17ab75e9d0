/*
 * Four levels that Constants maps to square board sizes.
 */
package edu.bu.pas.pacman.game;

public enum Difficulty
{

    EASY,
    MEDIUM,
    HARD,
    INSANE;

}
