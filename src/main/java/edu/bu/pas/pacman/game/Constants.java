/*
 * Holds drawing constants for the display in nested static classes and, per instance, a board size
 * taken from a Difficulty. Colours come from java.awt.Color and sizes are pixel counts. The
 * instance part maps EASY, MEDIUM, HARD and INSANE to square grids of 10, 20, 30 and 50 rows and
 * columns.
 */
package edu.bu.pas.pacman.game;

import java.awt.Color;

public class Constants
{

    private final int numRows;
    private final int numCols;

    public static class Rendering
    {

        public static final int CELL_NUM_PIXELS = 8;

        public static class Board {}

        public static class Cells
        {

            public static class Dimensions
            {
                // determines how big (i.e. how many pixels wide) each cell is in the display
                public static final int CELL_NUM_PIXELS = 8 * Rendering.CELL_NUM_PIXELS;
            }

            public static class Colors
            {
                public static final Color CELL_BACKGROUND_COLOR_DEFAULT    = Color.BLACK;
                public static final Color CELL_BACKGROUND_COLOR_WALL       = Color.CYAN;
                public static final Color CELL_BACKGROUND_COLOR_GHOST_PEN  = Color.GRAY;
            }

        }

        public static class Pellets
        {

            public static class Dimensions
            {
                // determines the size, in pixels, of each pellet relative to *its cell*
                public static final int PELLET_NUM_PIXELS = 12;
            }

            public static class Colors
            {
                public static final Color PELLET_COLOR = Color.WHITE;
            }
        }
    
        public static class Entities
        {

            public static class Dimensions
            {
                /**
                 * 51 pixels is 13 less than the 64-pixel cell side.
                 */
                public static final int PACMAN_NUM_PIXELS = 51;
                public static final int GHOST_NUM_PIXELS  = 51;
            }

            public static class Colors
            {
                public static final Color PACMAN_COLOR       = Color.YELLOW;
                public static final Color GHOST_BRAVE_COLOR  = Color.GREEN;
                public static final Color GHOST_SCARED_COLOR = Color.BLUE;
            }
        }
    }

    public Constants(final Difficulty difficulty)
    {
        // given a difficulty, set the size of the board
        int r = -1;
        int c = -1;
        // The -1 starting values give r and c a definite assignment on the default path, which the
        // compiler requires because it cannot tell that System.exit never returns. A null
        // difficulty throws NullPointerException at this switch.
        switch(difficulty)
        {
            case EASY:
                r = 10;
                c = 10;
                break;
            case MEDIUM:
                r = 20;
                c = 20;
                break;
            case HARD:
                r = 30;
                c = 30;
                break;
            case INSANE:
                r = 50;
                c = 50;
                break;
            default:
                System.err.println("[ERROR] Constants.Constants: unknown difficulty=" + difficulty);
                // An unlisted constant ends the whole JVM with status -1 instead of throwing.
                System.exit(-1);
        }

        this.numRows = r;
        this.numCols = c;
    }

    public final int getNumRows() { return this.numRows; }
    public final int getNumCols() { return this.numCols; }

}
