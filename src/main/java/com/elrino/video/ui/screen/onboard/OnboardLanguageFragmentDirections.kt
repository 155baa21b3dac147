/*
 * Builds the onboarding language screen's navigation actions. The self action carries a flag plus
 * the list's first item index and offset, the Indian action carries only the flag, and the default
 * action carries nothing. The two private classes implement NavDirections by hand: each packs its
 * fields into a fresh Bundle and defines value equality, so two directions with the same arguments
 * compare and hash equal.
 */
package com.elrino.video.ui.screen.onboard

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.LayoutIds

/**
 * The private constructor leaves the companion factories as the only way to build these
 * directions.
 */
abstract class OnboardLanguageFragmentDirections private constructor() {
    /**
     * Carries the alternative flag and the list's first item index and offset under the keys its
     * arguments getter writes.
     */
    private class ActionSelf(
        val alternative: Boolean,
        val firstItemIndex: Int,
        val firstItemOffset: Int,
    ) : NavDirections {
        /**
         * A new Bundle is built on every read. The keys must match the names the destination
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("alternative", this.alternative)
                result.putInt("firstItemIndex", this.firstItemIndex)
                result.putInt("firstItemOffset", this.firstItemOffset)
                return result
            }
        /**
         * Fixed for the class; equals does not compare it because every ActionSelf has the same
         * id.
         */
        override val actionId: Int = LayoutIds.actionOnboardLanguageFragmentSelf

        /**
         * Equality compares all three argument values, and hashCode combines the same fields, so
         * equal directions hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionSelf) {
                return false
            }
            if (this.alternative != other.alternative) {
                return false
            }
            if (this.firstItemIndex != other.firstItemIndex) {
                return false
            }
            if (this.firstItemOffset != other.firstItemOffset) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // For example, (false, 2, 0) gives 1237*31+2 = 38349, then 38349*31+0 = 1188819.
            var result = this.alternative.hashCode()
            result = 31 * result + this.firstItemIndex.hashCode()
            result = 31 * result + this.firstItemOffset.hashCode()
            return result
        }

        override fun toString(): String =
            "ActionOnboardLanguageFragmentSelf(alternative=" +
                this.alternative + ", firstItemIndex=" +
                this.firstItemIndex + ", firstItemOffset=" +
                this.firstItemOffset + ")"
    }

    private class ActionIndian(
        val alternative: Boolean,
    ) : NavDirections {
        /**
         * As in ActionSelf, each read builds a new Bundle, here holding only the key alternative.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("alternative", this.alternative)
                return result
            }
        override val actionId: Int = LayoutIds.actionOnboardLanguageIndian

        /**
         * Only the alternative flag decides equality, matching hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionIndian) {
                return false
            }
            if (this.alternative != other.alternative) {
                return false
            }
            return true
        }

        /**
         * Boolean.hashCode is 1231 for true and 1237 for false, so only these two hash values
         * occur.
         */
        override fun hashCode(): Int = this.alternative.hashCode()

        /**
         * The printed name is ActionOnboardLanguageIndian, not the class name ActionIndian.
         */
        override fun toString(): String = "ActionOnboardLanguageIndian(alternative=" + this.alternative + ")"
    }

    companion object {
        /**
         * Each call makes a new ActionSelf, which is equal to any other built from the same three
         * values.
         */
        fun actionSelf(
            alternative: Boolean,
            firstItemIndex: Int,
            firstItemOffset: Int,
        ): NavDirections = ActionSelf(alternative, firstItemIndex, firstItemOffset)

        /**
         * This action carries no arguments. ActionOnlyNavDirections returns an empty Bundle.
         */
        fun actionDefault(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionLanguageDefault)

        /**
         * alternative defaults to false here, while actionSelf requires every argument.
         */
        fun actionIndian(alternative: Boolean = false): NavDirections = ActionIndian(alternative)
    }
}
