/*
 * Runs a grid game in which one Pacman entity and a number of Ghost entities move over a
 * DefaultBoard, advancing one turn per playTurn call. The constructors count the board's pellets
 * and register Pacman with id 0 and the ghosts with ids 1 through numGhosts; agents are then
 * attached with setPacmanAgent and addGhostAgent until readyToPlay holds. Each turn every agent
 * receives a fresh GameView snapshot and returns an Action, which the static legality checks
 * accept or ignore. checkAndHandleCollisions eats pellets and kills Pacman on contact, resetLife
 * puts everyone back at their starts, and isGameOver reports the end.
 */
package edu.bu.pas.pacman.game;

import edu.bu.pas.pacman.agents.Agent;
import edu.bu.pas.pacman.game.entity.Entity;
import edu.bu.pas.pacman.game.entity.Ghost;
import edu.bu.pas.pacman.game.entity.Pacman;
import edu.bu.pas.pacman.utils.Coordinate;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Owns the live board and the turn and pellet counters, and drives the turn loop through playTurn.
 */
public class Game {

	/**
	 * Agents read positions and cell states only through this view, so an agent cannot move
	 * entities on the live board by changing what it is given.
	 */
	public static class GameView {
		// snapshot of a game for agents: cells and entities are copied so the view
		//     holds no reference to the Game object that was passed into its constructor.

		private final int maxX;
		private final int maxY;
		private final DefaultBoard.Cell[][] cells;
		private final Map<Integer, Entity> entities;
		private final int turnNumber;
		private final int maxNumTurns;
		private final int pacmanIdx;

		public GameView(Game game)
		{
			DefaultBoard board = game.getBoard();

			// Cells are copied row by row, so the view shows the board as it was at construction
			// and a pellet eaten later is still shown here.
			DefaultBoard.Cell[][] cells = new DefaultBoard.Cell[board.getNumRows()][board.getNumCols()];
			for(int r = 0; r < board.getNumRows(); ++r)
			{
				for(int c = 0; c < board.getNumCols(); ++c)
				{
					cells[r][c] = new DefaultBoard.Cell(
						board.getCell(r, c).getCellState(),
						board.getCell(r, c).getCoordinate().clone()
					);
				}
			}

			Map<Integer, Entity> entities = new HashMap<>(board.getEntities().size());
			for(Entity e : board.getEntities().values())
			{
				Entity e2 = null;
				// A Pacman copy keeps its id, lives left and a cloned coordinate, and a Ghost copy
				// keeps its colour and its alive and scared flags.
				if(e instanceof Pacman)
				{
					e2 = new Pacman(e.getId(), ((Pacman)e).getNumLivesLeft(), e.getCurrentCoordinate().clone());
				} else if(e instanceof Ghost)
				{
					e2 = new Ghost(e.getId(), e.getCurrentCoordinate().clone(), ((Ghost)e).getColor(),
                            ((Ghost)e).getIsAlive(), ((Ghost)e).getIsScared());
				}
				entities.put(e2.getId(), e2);
			}

			// maxX is the column count and maxY the row count; on a 20-column, 10-row board maxX
			// is 20 and maxY is 10, and getCell at x=3, y=5 reads cells[5][3].
			this.maxX = board.getNumCols();
			this.maxY = board.getNumRows();
			this.cells = cells;
			this.entities = entities;
			this.turnNumber = game.getTurnNumber();
			this.maxNumTurns = game.getMaxNumTurns();
			this.pacmanIdx = game.getPacman().getId();
		}

		public final int getXBoardDimension() { return this.maxX; }
		public final int getYBoardDimension() { return this.maxY; }
		/**
		 * These two getters are private, so callers outside Game reach cells and entities only
		 * through getCell, getEntity and getAllEntityIds.
		 */
		private DefaultBoard.Cell[][] getCells() { return this.cells; }
		private Map<Integer, Entity> getEntities() { return this.entities; }
		public final int getTurnNumber() { return this.turnNumber; }
		public final int getMaxNumTurns() { return this.maxNumTurns; }
        public final int getPacmanId() { return this.pacmanIdx; }

		public final DefaultBoard.Cell getCell(Coordinate coordinate) { return this.getCells()[coordinate.getYCoordinate()][coordinate.getXCoordinate()]; }

		/**
		 * Returns null for an id that no entity in the snapshot has.
		 */
		public final Entity getEntity(int idx) { return this.getEntities().getOrDefault(idx, null); }

        public Set<Integer> getAllEntityIds() { return this.getEntities().keySet(); }

		public boolean isInBounds(Coordinate coordinate) { return Game.isInBounds(coordinate, this.getXBoardDimension(), this.getYBoardDimension()); }

		/**
		 * These delegate to the static checks with the view's copied cells, so an agent can test a
		 * move against the state it was shown.
		 */
		public boolean isLegalPacmanMove(Coordinate coordinate, Action action)
		{
			return Game.isLegalPacmanMove(coordinate, action, this.getCells(),
					this.getXBoardDimension(), this.getYBoardDimension());
		}

		public boolean isLegalGhostMove(Coordinate coordinate, Action action)
		{
			return Game.isLegalGhostMove(coordinate, action, this.getCells(),
					this.getXBoardDimension(), this.getYBoardDimension());
		}

		public boolean isLegalMove(Entity entity, Action action)
		{
			return Game.isLegalMove(entity, action, this.getCells(),
					this.getXBoardDimension(), this.getYBoardDimension());
		}

	}

	/**
	 * Each of the four constructors builds a new board and fills these fields in the same order;
	 * only the board can be replaced later.
	 */
	private DefaultBoard board;
	private final Coordinate pacmanStartingCoordinate;
	private final Coordinate ghostPenCoordinate;
	/**
	 * Counts completed playTurn calls; isGameOver compares it with maxNumTurns.
	 */
	private int turnNumber;
	private final int maxNumTurns;
	/**
	 * Set to totalPellets at construction and lowered by one for each pellet Pacman eats;
	 * totalPellets keeps the starting count.
	 */
	private int numPelletsRemaining;
	private int totalPellets;

	private Pacman pacman;
	/**
	 * Null until setPacmanAgent is called; playTurn and resetLife call it without a null check, so
	 * it must be set first.
	 */
	private Agent pacmanAgent;
	private List<Agent> ghostAgents;

	/**
	 * Uses a cap of 10000 turns.
	 */
	public Game(Coordinate pacmanStartingCoordinate, Coordinate ghostPenCoordinate,
				int numGhosts, int numPacmanLives, long seed)
	{
		this(pacmanStartingCoordinate, ghostPenCoordinate, numGhosts, numPacmanLives, seed, 10000);
	}

    public Game(Coordinate pacmanStartingCoordinate, Coordinate ghostPenCoordinate,
                int numGhosts, int numPacmanLives, long seed, boolean usePerimeterWalls)
    {
        this(pacmanStartingCoordinate, ghostPenCoordinate, numGhosts, numPacmanLives, seed, 10000, usePerimeterWalls);
    }

	public Game(Coordinate pacmanStartingCoordinate, Coordinate ghostPenCoordinate,
				int numGhosts, int numPacmanLives, long seed, int maxNumTurns)
	{
		// The board is built from the seed alone, so the same seed gives the same board for the
		// same layout.
		this.board = new DefaultBoard(seed);

		this.pacmanStartingCoordinate = pacmanStartingCoordinate;

		this.ghostPenCoordinate = ghostPenCoordinate;

		this.turnNumber = 0;

		this.maxNumTurns = maxNumTurns;

		// Counts every cell in the PELLET state once, before any entity is added.
		int totalPellets = 0;
		for (int r = 0; r < this.getBoard().getNumRows(); r++) {
			for (int c = 0; c < this.getBoard().getNumCols(); c++) {
				if (getBoard().getCell(r, c).getCellState() == DefaultBoard.CellState.PELLET) {
					totalPellets += 1;
				}
			}
		}
		this.numPelletsRemaining = totalPellets;
		this.totalPellets = totalPellets;

		this.pacmanAgent = null;
		// Starts empty; the capacity is only a size hint, and agents are added later through
		// addGhostAgent.
		this.ghostAgents = new ArrayList<Agent>(numGhosts);

		final int startingId = 0;
		int idx = startingId;

		// idx starts at 0, so Pacman takes id 0 and the ghosts take ids 1 through numGhosts.
		Pacman pacman = new Pacman(idx++, numPacmanLives, pacmanStartingCoordinate);
		try {
			this.getBoard().addEntity(pacman);
		} catch (Exception e) {
			// If the board refuses an entity, the error is printed and the whole process exits
			// with status 1.
			System.err.println(e);
			e.printStackTrace();
			System.exit(1);
		}
		this.pacman = pacman;

		for (int g = 0; g < numGhosts; ++g) {
			// Every ghost starts brave-coloured and on the same pen coordinate.
			Color c = Constants.Rendering.Entities.Colors.GHOST_BRAVE_COLOR;
			Ghost ghost = new Ghost(idx++, ghostPenCoordinate, c);
			try {
				this.getBoard().addEntity(ghost);
			} catch (Exception e) {
				System.err.println(e);
				e.printStackTrace();
				System.exit(1);
			}
		}
	}

    /**
     * Follows the same steps as the constructor above; only the board choice differs.
     */
    public Game(Coordinate pacmanStartingCoordinate, Coordinate ghostPenCoordinate,
                int numGhosts, int numPacmanLives, long seed, int maxNumTurns, boolean usePerimeterWalls)
    {
        // Without perimeter walls, the board is the smaller layout the other constructors build.
        this.board = usePerimeterWalls ? new DefaultBoard(seed, true) : new DefaultBoard(seed);

        this.pacmanStartingCoordinate = pacmanStartingCoordinate;

        this.ghostPenCoordinate = ghostPenCoordinate;

        this.turnNumber = 0;

        this.maxNumTurns = maxNumTurns;

        int totalPellets = 0;
        for (int r = 0; r < this.getBoard().getNumRows(); r++) {
            for (int c = 0; c < this.getBoard().getNumCols(); c++) {
                if (getBoard().getCell(r, c).getCellState() == DefaultBoard.CellState.PELLET) {
                    totalPellets += 1;
                }
            }
        }
        this.numPelletsRemaining = totalPellets;
        this.totalPellets = totalPellets;

        this.pacmanAgent = null;
        this.ghostAgents = new ArrayList<Agent>(numGhosts);

        final int startingId = 0;
        int idx = startingId;

        Pacman pacman = new Pacman(idx++, numPacmanLives, pacmanStartingCoordinate);
        try {
            this.getBoard().addEntity(pacman);
        } catch (Exception e) {
            System.err.println(e);
            e.printStackTrace();
            System.exit(1);
        }
        this.pacman = pacman;

        for (int g = 0; g < numGhosts; ++g) {
            Color c = Constants.Rendering.Entities.Colors.GHOST_BRAVE_COLOR;
            Ghost ghost = new Ghost(idx++, ghostPenCoordinate, c);
            try {
                this.getBoard().addEntity(ghost);
            } catch (Exception e) {
                System.err.println(e);
                e.printStackTrace();
                System.exit(1);
            }
        }
    }

	public DefaultBoard getBoard() { return this.board; }

	public Coordinate getPacmanStartingCoordinate() { return this.pacmanStartingCoordinate; }

	public Coordinate getGhostPenCoordinate() { return this.ghostPenCoordinate; }
	
	public int getTurnNumber() { return this.turnNumber; }
	public int getMaxNumTurns() { return this.maxNumTurns; }
	public int getNumPelletsRemaining() { return this.numPelletsRemaining; }
	public int getTotalPellets() { return this.totalPellets; }

	public final Pacman getPacman() { return this.pacman; }

	public final Agent getPacmanAgent() { return this.pacmanAgent; }

	public final List<Agent> getGhostAgents() { return this.ghostAgents; }

	public void setTurnNumber(final int turnNumber) { this.turnNumber = turnNumber; }

	public void setNumPelletsRemaining(final int numPelletsRemaining) { this.numPelletsRemaining = numPelletsRemaining; }

	public void setPacmanAgent(final Agent pacmanAgent) { this.pacmanAgent = pacmanAgent; }

	public void addGhostAgent(final Agent ghostAgent) { this.getGhostAgents().add(ghostAgent); }

	/**
	 * The board's entity count minus Pacman must equal the number of ghost agents; with 4 ghosts
	 * there are 5 entities, so exactly 4 ghost agents are needed.
	 */
	public boolean readyToPlay()
	{
		boolean pacmanAgentIsSet = this.pacmanAgent != null;
        boolean haveEnoughGhostAgents = this.getGhostAgents().size() == (this.getBoard().getEntities().size() - 1);

		return pacmanAgentIsSet
                && haveEnoughGhostAgents
                && this.getBoard().getHasPacmanBeenAdded();
	}

	/**
	 * The game ends when any of the three limits is reached; with a cap of 10000, turnNumber
	 * becomes 10000 after the 10000th playTurn, and the game is then over.
	 */
	public boolean isGameOver()
	{
		boolean isGameOver = false;
		isGameOver |= this.getNumPelletsRemaining() <= 0;
		isGameOver |= this.getPacman().getNumLivesLeft() <= 0;
		isGameOver |= this.getTurnNumber() >= this.getMaxNumTurns();
		return isGameOver;
	}
	
	/**
	 * Every ghost is made brave and brought back to life, and Pacman is brought back to life too;
	 * lives are not changed here.
	 */
	public void resetLife() {
		// Move pacman back to its start and the ghosts back to the pen
		for (Entity entity : this.getBoard().getEntities().values())
		{
			Coordinate newCoord = null;
			if (entity instanceof Ghost)
			{
				newCoord = getGhostPenCoordinate();

				// Mark the ghost as brave once again (if it was scared before)
				((Ghost) entity).makeBrave();

				// Mark ghost as alive (if it was dead it is now alive again)
				((Ghost) entity).resurrect();
			} else if (entity instanceof Pacman)
			{
				newCoord = getPacmanStartingCoordinate();

				// Mark pacman as alive (if it was dead, make it alive again)
				((Pacman) entity).resurrect();
			}
			entity.setCurrentCoordinate(newCoord);
		}

		// Each agent gets its own view built after the positions have been reset, so it sees the
		// restarted board.
		this.getPacmanAgent().resetOnPacmansNextLife(new GameView(this));
		for (Agent ghost : this.getGhostAgents())
		{
			ghost.resetOnPacmansNextLife(new GameView(this));
		}
	}
	
	/**
	 * Returns true when any entity other than Pacman shares Pacman's coordinate; the ghost's
	 * scared and alive flags are not consulted.
	 */
	public boolean checkAndHandleCollisions() {
		// Check for collisions with other entities
		// If a collision happens, pacman is killed
		
		boolean ghostCollision = false;

		// 1. Check pellet collisions
		Coordinate pacmanCoord = this.getPacman().getCurrentCoordinate();
		// A pellet is counted and cleared once, because the cell becomes EMPTY and a later check
		// of the same cell finds no pellet.
		if (getBoard().getCell(pacmanCoord).getCellState() == DefaultBoard.CellState.PELLET) {
			// eat pellet
			setNumPelletsRemaining(getNumPelletsRemaining() - 1);
			getBoard().getCell(pacmanCoord).setCellState(DefaultBoard.CellState.EMPTY);
		}

		// 2. Check entity collisions
		for (Entity entity : getBoard().getEntities().values())
		{
			if (getPacman().getId() != entity.getId())
			{
				// we are not pacman, check if we got hit
				if (pacmanCoord.equals(entity.getCurrentCoordinate())) {
					ghostCollision = true;
					getPacman().kill();
				}
			}
		}
		
		return ghostCollision;
	}
	
	/**
	 * Every action is chosen before anything moves, so each agent's view reflects the positions at
	 * the start of the turn.
	 */
	public void playTurn() throws Exception {
		Map<Integer, Action> entityIdxToAction = new HashMap<>();
		Action pacmanAction = getPacmanAgent().makeMove(new GameView(this));
		for (Agent ghost : getGhostAgents())
		{
			int entityId = ghost.getMyEntityId();
			Action ghostAction = ghost.makeMove(new GameView(this));
			// Two ghost agents that report the same entity id make the turn fail with an exception
			// before any move is applied.
			if (entityIdxToAction.containsKey(entityId))
			{
				throw new Exception("[ERROR] Game.playTurn: ghost=" + entityId
										+ " has already been given an action!");
			}

			entityIdxToAction.put(entityId, ghostAction);
		}

        // move pacman
		if (pacmanAction != null) {
			if (isLegalMove(getPacman(), pacmanAction, getBoard().getCells(), getBoard().getNumCols(), getBoard().getNumRows())) {
				// move is legal, apply action
				getPacman().setCurrentCoordinate(pacmanAction.apply(getPacman().getCurrentCoordinate()));
			}
		}


        // Pacman is checked alone first, so walking onto a ghost counts before the ghosts move
        // away.
        boolean collisionHappenedAfterPacmanMove = this.checkAndHandleCollisions();

        // move the entities
		for (Map.Entry<Integer, Action> entityIdxToActionPair : entityIdxToAction.entrySet())
		{
			int entityId = entityIdxToActionPair.getKey();
			Action entityAction = entityIdxToActionPair.getValue();

			// Looks the entity up on the live board, not in a view, so the move changes real
			// positions.
			Entity entity = this.getBoard().getEntity(entityId);
			if (entity == null)
			{
				throw new Exception("[ERROR] Game.playTurn: entity=" + entityId + " could not be found!");
			}

			// A null or illegal ghost action leaves that ghost in place without an error.
			if (entityAction == null)
			{
				// entity was not given a move by its agent
			} else if (!Game.isLegalMove(entity, entityAction, this.getBoard().getCells(),
									this.getBoard().getNumCols(), this.getBoard().getNumRows()))
			{
				// entity's move was illegal
			} else
			{
				// entity's move was legal
				entity.setCurrentCoordinate(entityAction.apply(entity.getCurrentCoordinate()));
			}
		}

		// The or short-circuits, so if Pacman already collided, the second check is skipped and
		// kill is not called a second time this turn.
		boolean collidedFlag = collisionHappenedAfterPacmanMove || this.checkAndHandleCollisions();
        // With no lives left the board is not reset, and isGameOver reports the end on its next
        // call.
        if (collidedFlag && getPacman().getNumLivesLeft() > 0) {
            resetLife();
        }
		
		// The turn counter rises on every completed call, whether or not a collision happened.
		setTurnNumber(getTurnNumber() + 1);
	}

	/**
	 * Bounds are half-open: with maxX 20, x values 0 through 19 pass and 20 fails, and the same
	 * applies to y with maxY.
	 */
	public static boolean isInBounds(Coordinate coordinate, int maxX, int maxY)
	{
		boolean ret = true;
		ret &= coordinate.getXCoordinate() >= 0;
		ret &= coordinate.getXCoordinate() < maxX;
		ret &= coordinate.getYCoordinate() >= 0;
		ret &= coordinate.getYCoordinate() < maxY;
		return ret;
	}
	
	/**
	 * isLegal starts false, the |= sets it true when the cell is not a wall, and the &= then
	 * clears it for a ghost pen cell.
	 */
	public static boolean isLegalPacmanMove(Coordinate currentCoordinate, Action action,
										    DefaultBoard.Cell[][] cells, int maxX, int maxY)
	{
		boolean isLegal = false;
		Coordinate tentativeNextCoordinate = action.apply(currentCoordinate);
		// An out-of-bounds target returns false before the array is read, so no index exception is
		// thrown.
		if(isInBounds(tentativeNextCoordinate, maxX, maxY))
		{
			DefaultBoard.Cell nxtCell = cells[tentativeNextCoordinate.getYCoordinate()][tentativeNextCoordinate.getXCoordinate()];
			// pacman can only move through Cells that are neither a wall (#) nor a ghost pen (|)
			isLegal |= nxtCell.getCellState() != DefaultBoard.CellState.WALL;
            isLegal &= nxtCell.getCellState() != DefaultBoard.CellState.GHOST_PEN;
		}
		return isLegal;
	}

	/**
	 * Unlike Pacman, a ghost may enter ghost pen cells; only walls and the board edge stop it.
	 */
	public static boolean isLegalGhostMove(Coordinate currentCoordinate, Action action,
									    	DefaultBoard.Cell[][] cells, int maxX, int maxY)
	{
		boolean isLegal = false;
		Coordinate tentativeNextCoordinate = action.apply(currentCoordinate);
		if(isInBounds(tentativeNextCoordinate, maxX, maxY))
		{
			DefaultBoard.Cell nxtCell = cells[tentativeNextCoordinate.getYCoordinate()][tentativeNextCoordinate.getXCoordinate()];
			// ghosts can only move through Cells that are not a wall (#)
			isLegal |= nxtCell.getCellState() != DefaultBoard.CellState.WALL;
		}
		return isLegal;
	}

	/**
	 * Chooses the check by runtime type, and an entity that is neither a Ghost nor a Pacman always
	 * gets false.
	 */
	public static boolean isLegalMove(Entity entityToMove, Action action, DefaultBoard.Cell[][] cells, int maxX, int maxY)
	{
		boolean isLegal = false;
		if(entityToMove instanceof Ghost)
		{
			isLegal = isLegalGhostMove(entityToMove.getCurrentCoordinate(), action, cells,
										maxX, maxY);
		}
		if(entityToMove instanceof Pacman)
		{
			isLegal = isLegalPacmanMove(entityToMove.getCurrentCoordinate(), action, cells,
										maxX, maxY);
		}
		return isLegal;
	}

}
