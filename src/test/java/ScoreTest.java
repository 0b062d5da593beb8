/*
 * Checks how map coins, the gauge, the power-ups and lost lives change the coins, the score, the
 * multiplier and the page. Each test starts in a stepped run on a bare train floor; coins are laid
 * 8 px inside the hero's box so the next tick picks them up, and every tick also adds currScore to
 * finalScore.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class ScoreTest {

    private MyCanvas canvas;

    @Before
    public void play() throws Exception {
        canvas = Game.stepped();
        Game.play(canvas);
        Game.ground(canvas);
    }

    /** Puts a map coin in the hero's way and runs the tick that picks it up. */
    private void coin(int type) {
        // Re-lays the floor each time, since the stopped level data adds no new trains.
        Game.ground(canvas);
        canvas.coins.addElement(new int[] { canvas.hero.xPosition + 8, canvas.hero.yPosition + 8, type });
        Game.step(canvas, 1);
    }

    @Test
    public void aCoinThatMeetsTheHeroScoresAndFliesToTheTop() {
        int score = canvas.finalScore;
        coin(34);
        assertTrue(canvas.coins.isEmpty());
        assertEquals(1, canvas.coinForPurchase);
        assertEquals(score + canvas.goldCoinScore + canvas.currScore, canvas.finalScore);
        assertTrue(Game.onTop(canvas, 32));
    }

    @Test
    public void doubleCoinsCountTwice() {
        coin(43);
        // A grey double (43) counts two coins.
        assertEquals(2, canvas.coinForPurchase);
        int score = canvas.finalScore;
        coin(41);
        assertEquals(3, canvas.coinForPurchase);
        assertEquals(score + canvas.silverCoinScore + canvas.currScore, canvas.finalScore);
    }

    @Test
    public void coinsFillTheGaugeUpToItsTopAndABirdEmptiesIt() {
        // Seven gold coins lift the gauge one step, the multiplier from 1 to 2 and the hero's
        // speed by 1.
        for (int i = 0; i < 7; i++)
            coin(34);
        assertEquals(1, canvas.gaugebasePtr);
        assertEquals(2, canvas.currScore);
        assertEquals(Hero.initialVel + 1, Hero.xVel);
        assertTrue(canvas.role4 > 0);
        // 49 coins in all: the gauge stops at its top of 5 and the multiplier, doubled each step,
        // at 32.
        for (int i = 0; i < 7 * 6; i++)
            coin(34);
        assertEquals(5, canvas.gaugebasePtr);
        assertEquals(32, canvas.currScore);
        int score = canvas.finalScore;
        Game.step(canvas, 1);
        assertEquals(score + 32, canvas.finalScore);

        Game.ground(canvas);
        Enemy.checkFirst = true;
        // Set up as spawn places a bird (type 8), overlapping the hero.
        canvas.enemies.addElement(new Enemy(canvas.hero.xPosition + 4, canvas.hero.yPosition + 10, 12, 8, -1, 1, 8, 3, 2,
                canvas, 0, 0, ' '));
        Game.step(canvas, 1);
        assertEquals(0, canvas.gaugebasePtr);
        assertEquals(1, canvas.currScore);
        assertEquals(Hero.initialVel, Hero.xVel);
        assertTrue(Game.onTop(canvas, 6) && Game.onTop(canvas, 48));
    }

    @Test
    public void theCoinMagnetPullsTheCoinsOnScreenUntilItsTimeIsUp() {
        Game.place(canvas, canvas.hero.xPosition + 32, canvas.hero.yPosition, 16, 16, 39);
        Game.step(canvas, 1);
        assertTrue(canvas.CoinMagnetFlag);
        // On screen but away from the hero, so only the magnet takes it; the test waits up to 30
        // ticks for the count.
        canvas.coins.addElement(new int[] { 150, 120, 34 });
        for (int i = 0; i < 30 && canvas.coinForPurchase == 0; i++)
            Game.step(canvas, 1);
        assertEquals(1, canvas.coinForPurchase);
        // The next tick makes iconTime 101, past POWER_TIME of 100, and ends the power-up.
        canvas.iconTime = 100;
        Game.step(canvas, 1);
        assertFalse(canvas.CoinMagnetFlag);
    }

    @Test
    public void fiftyXFillsTheGaugeAndRestoresItWhenItEnds() {
        coin(34);
        Game.place(canvas, canvas.hero.xPosition, canvas.hero.yPosition, 16, 16, 40);
        Game.step(canvas, 1);
        assertTrue(canvas.isFiftyx_Flag);
        assertEquals(5, canvas.gaugebasePtr);
        // Ending the 50x restores the gauge and multiplier saved when it began, 0 and 1 here.
        canvas.iconTime = 100;
        Game.step(canvas, 1);
        assertFalse(canvas.isFiftyx_Flag);
        assertEquals(0, canvas.gaugebasePtr);
        assertEquals(1, canvas.currScore);
    }

    @Test
    public void theCopterAndTheJacketLiftTheHeroAndEnd() {
        Game.place(canvas, canvas.hero.xPosition, canvas.hero.yPosition, 16, 16, 36);
        Game.step(canvas, 2);
        assertEquals(Hero.SUPER_COPTER, canvas.hero.action);
        // Setting iconTime to 25 is expected to end the copter on the next tick.
        canvas.iconTime = 25;
        Game.step(canvas, 1);
        assertFalse(Hero.SUPER_COPTER_ENABLE);
        assertTrue(canvas.hero.action == Hero.RUN || canvas.hero.action == Hero.RUN_FALL);

        Game.ground(canvas);
        Game.step(canvas, 10);
        Game.place(canvas, canvas.hero.xPosition, canvas.hero.yPosition, 16, 16, 35);
        int y = canvas.hero.yPosition;
        Game.step(canvas, 3);
        assertEquals(Hero.INFLATABLE_JACKET, canvas.hero.action);
        assertTrue(canvas.hero.yPosition < y);
        canvas.iconTime = 25;
        Game.step(canvas, 1);
        assertTrue(canvas.hero.action == Hero.RUN || canvas.hero.action == Hero.RUN_FALL);
    }

    /** Takes the ground away and steps until the hero has fallen and page 9 shows. */
    private void fall() {
        // No trains and levelPtr past every level's data leave nothing under the hero; 200 ticks
        // bound the wait.
        Game.emptyWorld(canvas);
        for (int i = 0; i < 200 && canvas.currPage != 9; i++)
            Game.step(canvas, 1);
        assertEquals(9, canvas.currPage);
    }

    @Test
    public void fireOnPage9FliesAFreshHeroIn() {
        canvas.isUnlock_rocketskate = true;
        // 28 gold coins, four gauge steps, are expected to turn on the unlocked rocket skate.
        for (int i = 0; i < 7 * 4; i++)
            coin(34);
        assertTrue(canvas.isrocketSkate);
        Game.place(canvas, canvas.hero.xPosition, canvas.hero.yPosition, 16, 16, 40);
        Game.step(canvas, 1);
        assertTrue(canvas.isFiftyx_Flag);
        fall();
        assertEquals(2, canvas.lifecount);
        Game.press(canvas, Canvas.FIRE);
        Game.step(canvas, 1);
        // With lives left, FIRE calls newLife, which clears the power-ups and flies a fresh hero
        // in on page 18.
        assertEquals(18, canvas.currPage);
        assertEquals(Hero.INITIAL_FLY, canvas.hero.action);
        assertFalse(canvas.lockScreen);
        for (int i = 0; i < 100 && canvas.currPage != 1; i++)
            Game.step(canvas, 1);
        assertEquals(Hero.RUN, canvas.hero.action);
        assertFalse(canvas.isFiftyx_Flag);
        // a 50x of the lost life would end within its 100 ticks and give back that life's gauge
        for (int i = 0; i < 100; i++) {
            // The floor is re-laid every 8 ticks so the hero stays up while the level data is
            // stopped.
            if (i % 8 == 0)
                Game.ground(canvas);
            Game.step(canvas, 1);
        }
        assertEquals(0, canvas.gaugebasePtr);
        assertEquals(1, canvas.currScore);
        assertEquals(Hero.initialVel, Hero.xVel);
        assertFalse(canvas.isrocketSkate);
    }

    @Test
    public void theLastLifeEndsTheGameAndTheHighScoreKeepsTheBest() {
        canvas.lifecount = 1;
        fall();
        int best = canvas.finalScore;
        // On page 9 with no lives left, a tick takes finalScore as the high score only when it is
        // higher.
        Game.step(canvas, 1);
        assertEquals(best, canvas.highScore);
        Game.press(canvas, Canvas.FIRE);
        Game.step(canvas, 1);
        assertEquals(0, canvas.currPage);

        Game.play(canvas);
        canvas.lifecount = 1;
        fall();
        // Play reset finalScore and the lives, so the test sets both: best - 1 leaves the high
        // score, best + 1 replaces it.
        canvas.finalScore = best - 1;
        Game.step(canvas, 1);
        assertEquals(best, canvas.highScore);
        canvas.finalScore = best + 1;
        Game.step(canvas, 1);
        assertEquals(best + 1, canvas.highScore);
    }
}
