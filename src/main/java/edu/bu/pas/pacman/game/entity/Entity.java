package edu.bu.pas.pacman.game.entity;

import edu.bu.pas.pacman.utils.Coordinate;

public class Entity
{

    private final int id;
    /**
     * Part of equals and hashCode, so moving an entity while it is a hash set member or map key
     * strands it under its old hash.
     */
    private Coordinate currentCoordinate;

    /**
     * @param id - the id (i.e., the integer key) associated with this entity
     * @param currentCoordinate - where to put this entity
     */
    public Entity(int id, Coordinate currentCoordinate)
    {
        this.id = id;
        this.currentCoordinate = currentCoordinate;
    }

    public Entity(int id)
    {
        this(id, null);
    }

    public final int               getId()                { return this.id;                }
    public final Coordinate        getCurrentCoordinate() { return this.currentCoordinate; }

    /**
     * Be careful when calling this!
     *
     * We don't perform any data-integrity checks here whatsoever.
     */
    public void setCurrentCoordinate(Coordinate currentCoordinate)
    {
        // Don't call this unless *necessary*. We don't perform any bound checks etc.
        this.currentCoordinate = currentCoordinate;
    }

    /**
     * Cantor pairing of the coordinate's hash and the id. A hash of 3 with id 2 gives (5*6)/2 + 2
     * = 17. Overflow wraps the same way every time, so equal entities still hash alike. The
     * coordinate must be non-null here and in equals, or a NullPointerException is thrown.
     */
    @Override
    public int hashCode()
    {
        return (this.getCurrentCoordinate().hashCode() + this.getId()) * (1 + this.getCurrentCoordinate().hashCode() + this.getId()) / 2 + this.getId();
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        if(o instanceof Entity)
        {
            // Only id and coordinate are compared, so a Ghost and a Pacman with the same id and
            // coordinate are equal.
            result = this.getId() == ((Entity)o).getId() && this.getCurrentCoordinate().equals(((Entity)o).getCurrentCoordinate());
        }
        return result;
    }

}
