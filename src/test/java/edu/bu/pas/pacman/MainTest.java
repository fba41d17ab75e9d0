/*
 * Runs Main once on the default board and once with perimeterWalls, captures the single summary
 * line it prints and checks that its numbers agree with the ending it names.
 */
package edu.bu.pas.pacman;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

public class MainTest
{

    @Test
    public void mainPlaysAWholeGameOnEachBoardAndReportsConsistentNumbers() throws Exception
    {
        Pattern line = Pattern.compile("turns=(\\d+) pellets=(\\d+)/(\\d+) lives=(\\d+) ended: (.+)");
        PrintStream stdout = System.out;
        for(String[] args : new String[][] {{}, {"perimeterWalls"}})
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Autoflush sends each println straight into the buffer that is read once main
            // returns.
            System.setOut(new PrintStream(out, true));
            try
            {
                Main.main(args);
            } finally
            {
                // Restored in finally so output after this point reaches the console even when
                // main throws.
                System.setOut(stdout);
            }

            Matcher m = line.matcher(out.toString().trim());
            assertTrue(m.matches(), out.toString());
            int turns = Integer.parseInt(m.group(1));
            int eaten = Integer.parseInt(m.group(2));
            int total = Integer.parseInt(m.group(3));
            int lives = Integer.parseInt(m.group(4));
            // Lives must stay between 0 and the 3 that Main starts pacman with.
            assertTrue(total > 0 && eaten <= total && lives >= 0 && lives <= 3, m.group());
            // Each ending must match its numbers: every pellet eaten, zero lives, or a turn count
            // of exactly 10000 for the turn limit.
            assertTrue(m.group(5).equals("pacman ate every pellet") ? eaten == total
                       : m.group(5).equals("pacman ran out of lives") ? lives == 0
                       : m.group(5).equals("the turn limit was reached") && turns == 10000, m.group());
        }
    }

}
