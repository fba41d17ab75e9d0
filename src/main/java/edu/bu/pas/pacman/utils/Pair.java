package edu.bu.pas.pacman.utils;

import java.util.Objects;

/**
 * Two values compared as one, so a new Pair of equal parts finds the same map entry.
 */
public class Pair<A, B>
{

    private final A first;
    private final B second;

    public Pair(final A first,
                final B second)
    {
        this.first  = first;
        this.second = second;
    }

    public final A getFirst() { return this.first; }
    public final B getSecond() { return this.second; }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.getFirst(), this.getSecond());
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof Pair
            && Objects.equals(this.getFirst(), ((Pair<?, ?>)o).getFirst())
            && Objects.equals(this.getSecond(), ((Pair<?, ?>)o).getSecond());
    }

}
