package edu.bu.pas.pacman.game.entity;

import edu.bu.pas.pacman.utils.Coordinate;

public class Pacman
    extends Entity
{

    public boolean isAlive;
    public int numLivesLeft;

    /**
     * @param id Unique identifier of Pacman.
     * @param numLivesLeft Number of lives remaining.
     * @param currentCoordinate Current coordinate of Pacman.
     */

    public Pacman(int id, 
                  int numLivesLeft,
                  Coordinate currentCoordinate)
    {
        super(id, currentCoordinate);
        // Starts alive whatever the lives count, even at zero.
        this.isAlive = true; // we default to being alive
        this.numLivesLeft = numLivesLeft;
    }

    public Pacman(int id, 
                  int numLivesLeft)
    {
        this(id, numLivesLeft, null);
    }

    public boolean getIsAlive()           { return this.isAlive;       }
    public final int getNumLivesLeft()    { return this.numLivesLeft;  }

    private void setIsAlive(boolean isAlive)
    {
        this.isAlive = isAlive;
    }

    private void setNumLivesLeft(int numLivesLeft)
    {
        this.numLivesLeft = numLivesLeft;
    }


    /**
     * Pacman dies. A life is only taken off if Pacman was alive before this call.
     */
    public void kill()
    {
        // The guard makes repeated kills cost one life. There is no lower bound, so killing a live
        // Pacman with 0 lives leaves -1.
        if(this.getIsAlive())
        {
            this.setNumLivesLeft(this.getNumLivesLeft()-1);
        }
        this.setIsAlive(false);
    }

    /**
     * Restores only the alive flag. The lives count is unchanged.
     */
    public void resurrect()
    {
        this.setIsAlive(true);
    }

}
