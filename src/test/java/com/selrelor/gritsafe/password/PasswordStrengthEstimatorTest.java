/*
 * Checks the minimum-length flag, the level of a long mixed password and the score boundaries at
 * which toLevel changes level.
 */
package com.selrelor.gritsafe.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules behind the short and weak errors and the five strength levels. */
public class PasswordStrengthEstimatorTest {
    @Test
    public void lengthAndMixDecideTheLevel() {
        PasswordStrengthEstimator estimator = new PasswordStrengthEstimator();
        estimator.estimate("Ab1!xyz");
        // Seven characters do not reach the minimum, even with all four kinds mixed.
        assertFalse(estimator.isMinLengthReached());
        assertTrue(estimator.toLevel(estimator.estimate("abcdefgh")) < 2);
        assertTrue(estimator.isMinLengthReached());
        assertEquals(4, estimator.toLevel(estimator.estimate("Tr0ub4dor&3x!")));
        // 39 and 40 sit on either side of the step from level 1 to level 2.
        assertEquals(1, estimator.toLevel(39));
        assertEquals(2, estimator.toLevel(40));
        assertEquals(4, estimator.toLevel(99));
    }
}
