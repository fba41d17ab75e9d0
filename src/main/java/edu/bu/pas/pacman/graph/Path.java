package edu.bu.pas.pacman.graph;

/**
 * One node of a search: the vertex reached, the path it extends (null at the root) and the cost
 * of the whole path so far.
 */
public class Path<V>
{

    private final V       destination;
    private final float   trueCost;
    private final Path<V> parentPath;

    public Path(final V start)
    {
        this.destination = start;
        this.trueCost    = 0f;
        this.parentPath  = null;
    }

    public Path(final V destination,
                final float stepCost,
                final Path<V> parentPath)
    {
        this.destination = destination;
        // The step's cost adds to what reaching the parent cost.
        this.trueCost    = parentPath.getTrueCost() + stepCost;
        this.parentPath  = parentPath;
    }

    public final V getDestination() { return this.destination; }
    public final float getTrueCost() { return this.trueCost; }
    public final Path<V> getParentPath() { return this.parentPath; }

}
