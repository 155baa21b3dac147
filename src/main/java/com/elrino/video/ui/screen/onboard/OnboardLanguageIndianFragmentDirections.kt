/*
 * Builds the navigation actions that leave the Indian-language onboarding screen. Each companion
 * factory returns a NavDirections whose actionId picks the navigation action and whose arguments
 * Bundle carries the values under fixed string keys, while actionDefault carries none. The two
 * private classes behave as values: equals, hashCode and toString cover exactly the fields that go
 * into the Bundle, so two directions built from the same arguments compare equal.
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
abstract class OnboardLanguageIndianFragmentDirections private constructor() {
    /**
     * The property names double as the Bundle keys below. If a key is renamed here, a screen still
     * reading the old key finds nothing there and gets the Bundle's default, false or 0.
     */
    private class ActionLanguage(
        val alternative: Boolean,
        val firstItemIndex: Int,
        val firstItemOffset: Int,
    ) : NavDirections {
        /**
         * A new Bundle is built on each read, so editing a returned Bundle leaves this action
         * unchanged.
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
         * actionId is fixed per class, so only the three arguments tell two ActionLanguage
         * instances apart.
         */
        override val actionId: Int = LayoutIds.actionOnboardLanguage

        /**
         * Equality compares all three argument values, and hashCode combines the same fields, so
         * equal directions hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionLanguage) {
                return false
            }
            // The fields are checked in the same order hashCode combines them. A new argument has
            // to be added to the Bundle, equals, hashCode and toString together to keep them
            // consistent.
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
            // For example, (true, 1, 5) gives 1231*31+1 = 38162, then 38162*31+5 = 1183027.
            var result = this.alternative.hashCode()
            result = 31 * result + this.firstItemIndex.hashCode()
            result = 31 * result + this.firstItemOffset.hashCode()
            return result
        }

        override fun toString(): String =
            "ActionOnboardLanguage(alternative=" +
                this.alternative + ", firstItemIndex=" +
                this.firstItemIndex + ", firstItemOffset=" +
                this.firstItemOffset + ")"
    }

    private class ActionIndianSelf(
        val alternative: Boolean,
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uses the same "alternative" key as ActionLanguage.
                result.putBoolean("alternative", this.alternative)
                return result
            }
        override val actionId: Int = LayoutIds.actionOnboardLanguageIndianSelf

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionIndianSelf) {
                return false
            }
            if (this.alternative != other.alternative) {
                return false
            }
            return true
        }

        /**
         * Boolean.hashCode gives 1231 for true and 1237 for false, so this hash only ever takes
         * those two values.
         */
        override fun hashCode(): Int = this.alternative.hashCode()

        override fun toString(): String = "ActionOnboardLanguageIndianSelf(alternative=" + this.alternative + ")"
    }

    companion object {
        /**
         * ActionOnlyNavDirections supplies an empty arguments Bundle, so this action passes
         * nothing to its destination.
         */
        fun actionDefault(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionIndianDefault)

        /**
         * With every default, actionLanguage() sends false, 0 and 0.
         */
        fun actionLanguage(
            alternative: Boolean = false,
            firstItemIndex: Int = 0,
            firstItemOffset: Int = 0,
        ): NavDirections = ActionLanguage(alternative, firstItemIndex, firstItemOffset)

        /**
         * alternative has no default here, unlike actionIndian in OnboardLanguageFragmentDirections.
         */
        fun actionIndianSelf(alternative: Boolean): NavDirections = ActionIndianSelf(alternative)
    }
}
