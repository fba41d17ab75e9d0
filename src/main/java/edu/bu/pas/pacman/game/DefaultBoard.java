/*
 * Holds a fixed maze as a grid of cells plus a map of entities keyed by id. Both table-building
 * constructors copy a hard-coded table of cell states into Cells that remember their own
 * coordinate, and both seed a Random. Cells are stored as cells[row][col] while a Coordinate is
 * (x, y) = (column, row), so coordinate lookups swap the two. Entities are added afterwards
 * through the addEntity overloads, which allow one Pacman and no repeated ids.
 */
package edu.bu.pas.pacman.game;

import edu.bu.pas.pacman.game.entity.Entity;
import edu.bu.pas.pacman.game.entity.Ghost;
import edu.bu.pas.pacman.game.entity.Pacman;
import edu.bu.pas.pacman.utils.Coordinate;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class DefaultBoard
{

    public enum CellState
    {
        EMPTY,
        PELLET,
        GHOST_PEN,
        WALL;
    }

    public static class Cell
    {
        /**
         * Can be changed through setCellState after construction, while the coordinate stays
         * fixed.
         */
        private CellState        state;
        private final Coordinate coordinate;

        public Cell(final CellState state,
                    final Coordinate coordinate)
        {
            this.state      = state;
            this.coordinate = coordinate; 
        }

        public CellState getCellState()         { return this.state; }
        public final Coordinate getCoordinate() { return this.coordinate; }

        public void setCellState(final CellState state) { this.state = state; }

    }
    
    private final int                      numRows;
    private final int                      numCols;

    private       Random                   random;
    private       Cell[][]                 cells;
    private       Map<Integer, Entity>     entities;
    /**
     * Tracked apart from the map so that a second Pacman is refused even when it carries a fresh
     * id.
     */
    private       boolean                  hasPacmanBeenAdded;

    /**
     * Builds the 12 by 12 maze; the table must keep 12 rows of 12 entries to match numRows and
     * numCols, since the copy loop reads exactly that many.
     */
    public DefaultBoard(final long seed,
                        final boolean isRandomized)
    {
        final CellState o = CellState.PELLET;
        final CellState X = CellState.WALL;
        final CellState G = CellState.GHOST_PEN;
        final CellState P = CellState.EMPTY;

        final CellState[][] GRID_OF_STATES = new CellState[][] {
            {o, o, o, o, o, X, X, X, o, o, o, o},
            {o, X, X, X, o, o, X, X, o, X, X, o},
            {o, X, X, X, o, o, o, o, o, X, X, o},
            {o, o, o, X, X, o, G, X, o, X, X, o},
            {X, X, o, X, X, o, X, X, o, o, o, o},
            {o, o, o, o, o, o, X, X, o, X, X, o},
            {o, X, X, o, X, X, X, o, o, o, o, o},
            {o, X, X, o, X, X, X, o, X, X, X, X},
            {o, o, o, o, o, o, P, o, X, o, o, o},
            {o, X, o, X, X, o, X, o, o, o, X, o},
            {o, X, o, X, X, o, X, o, X, X, X, o},
            {o, o, o, o, o, o, o, o, o, o, o, o}
        };

        // 1. values
        this.numRows = 12;
        this.numCols = 12;
    
        this.random = new Random(seed);

        // 2. cells
        Cell[][] cells = new Cell[this.getNumRows()][this.getNumCols()];
        for(int r = 0; r < this.getNumRows(); ++r)
        {
            for(int c = 0; c < this.getNumCols(); ++c)
            {
                // The column index becomes x and the row index becomes y, so cells[r][c] holds
                // Coordinate(c, r).
                Coordinate coordinate = new Coordinate(c, r);
                cells[r][c] = new Cell(GRID_OF_STATES[r][c], coordinate);
            }
        }
        this.cells   = cells;

        this.entities            = new HashMap<Integer, Entity>();
        this.hasPacmanBeenAdded = false;
    }
    
    /**
     * Builds a 9-row by 6-column maze the same way, with the same rule tying the table's shape to
     * numRows and numCols.
     */
    public DefaultBoard(final long seed)
    {
        final CellState o = CellState.PELLET;
        final CellState X = CellState.WALL;
        final CellState G = CellState.GHOST_PEN;
        final CellState P = CellState.EMPTY;

        final CellState[][] GRID_OF_STATES = new CellState[][] {
            {o, o, o, o, o, X},
            {o, X, X, X, o, G},
            {o, X, X, X, o, o},
            {o, o, o, X, X, o},
            {X, X, o, X, X, o},
            {o, o, o, P, o, o},
            {o, X, X, o, X, X},
            {o, X, X, o, X, X},
            {o, o, o, o, X, X}
        };

        // 1. values
        this.numRows = 9;
        this.numCols = 6;
    
        this.random = new Random(seed);

        // 2. cells
        Cell[][] cells = new Cell[this.getNumRows()][this.getNumCols()];
        for(int r = 0; r < this.getNumRows(); ++r)
        {
            for(int c = 0; c < this.getNumCols(); ++c)
            {
                Coordinate coordinate = new Coordinate(c, r);
                cells[r][c] = new Cell(GRID_OF_STATES[r][c], coordinate);
            }
        }
        this.cells   = cells;

        this.entities          = new HashMap<Integer, Entity>();
        this.hasPacmanBeenAdded = false;
    }

    /**
     * Uses the 9 by 6 maze with the fixed seed 12345, so getRandom() yields the same sequence on
     * every run.
     */
    public DefaultBoard()
    {
        this(12345);
    }
    
    public final int getNumRows() { return this.numRows; }
    public final int getNumCols() { return this.numCols; }

    public final Random getRandom() { return this.random; }
    
    public Cell[][] getCells() { return this.cells; }

    public Cell getCell(final int r,
                        final int c)
    {
        return this.getCells()[r][c];
    }

    /**
     * Swaps to (row, column): e.g. Coordinate(4,1) on the 9 by 6 maze reads cells[1][4], a PELLET
     * cell. Out-of-range coordinates throw ArrayIndexOutOfBoundsException.
     */
    public Cell getCell(final Coordinate c)
    {
        return this.getCell(c.getYCoordinate(), c.getXCoordinate());
    }

    public Map<Integer, Entity> getEntities() { return this.entities; }
    public boolean getHasPacmanBeenAdded() { return this.hasPacmanBeenAdded; }
    private void setHasPacmanBeenAdded(final boolean hasPacmanBeenAdded) { this.hasPacmanBeenAdded = hasPacmanBeenAdded; }

    public Entity getEntity(final int id)
    {
        // Returns null for an id with no entity.
        return this.getEntities().getOrDefault(id, null);
    }

    /**
     * A second Pacman is rejected before ids are checked, so it reports already added even if its
     * id also clashes; the flag is set only after a successful put.
     */
    public void addEntity(Pacman pacman)
        throws Exception
    {
        if(this.getHasPacmanBeenAdded())
        {
            throw new Exception("[ERROR]: DefaultBoard.addEntity: pacman has already been added!");
        } else if(this.getEntities().containsKey(pacman.getId()))
        {
            throw new Exception("[ERROR]: DefaultBoard.setPacman: there already exists an entity with id=" + pacman.getId());
        }
        this.getEntities().put(pacman.getId(), pacman);
        this.setHasPacmanBeenAdded(true);
    }

    /**
     * Any number of ghosts may be added; only an id already held by Pacman or another ghost is
     * refused, and the map is left unchanged on failure.
     */
    public void addEntity(Ghost ghost)
        throws Exception
    {
        if(this.getEntities().containsKey(ghost.getId()))
        {
            throw new Exception("[ERROR]: DefaultBoard.addEntity: there already exists an entity with id=" + ghost.getId());
        }
        this.getEntities().put(ghost.getId(), ghost);
    }

}
