/*
 * View model for the single-course screen; the fragment reads its SingleCourseArguments here.
 */
package tv.solrozo.modules.solrozo.course

import tv.solrozo.base.screen.BaseViewModel

class SingleCourseViewModel : BaseViewModel<SingleCourseArguments>()
