package edu.bu.pas.pacman.game.entity;

import edu.bu.pas.pacman.utils.Coordinate;

import java.awt.Color;

/**
 * The flags change through kill/resurrect and scare/makeBrave, but the fields are public and can
 * also be written directly.
 */
public class Ghost
    extends Entity
{

    public boolean isAlive;
    public boolean isScared;
    public final Color color;

    /**
     * @param id Unique identifier of this ghost.
     * @param currentCoordinate Current coordinate of this ghost.
     * @param color Color of this ghost.
     * @param isAlive True if not "killed" by Pacman.
     * @param isScared True if "scared" by Pacman.
     */

    public Ghost(int id,
                 Coordinate currentCoordinate,
                 Color color,
                 boolean isAlive,
                 boolean isScared)
    {
        super(id, currentCoordinate);
        this.isAlive = isAlive;
        this.isScared = isScared;
        this.color = color;
    }
    
    public Ghost(int id,
                 Coordinate currentCoordinate,
                 Color color)
    {
        // A ghost built without flags starts alive and not scared.
        this(id, currentCoordinate, color, true, false);
    }

    public Ghost(int id,
                 Coordinate currentCoordinate)
    {
        // getColor returns null for ghosts built this way.
        this(id, currentCoordinate, null);
    }

    public boolean getIsAlive()   { return this.isAlive; }
    public boolean getIsScared()  { return this.isScared; }
    public Color   getColor()     { return this.color; }

    private void setIsAlive(boolean isAlive)
    {
        this.isAlive = isAlive;
    }

    private void setIsScared(boolean isScared)
    {
        this.isScared = isScared;
    }

    /**
     * Only the alive flag changes. A killed or resurrected ghost keeps its scared state.
     */
    public void kill()
    {
        this.setIsAlive(false);
    }

    public void resurrect()
    {
        this.setIsAlive(true);
    }

    public void scare()
    {
        this.setIsScared(true);
    }

    public void makeBrave()
    {
        this.setIsScared(false);
    }

}
