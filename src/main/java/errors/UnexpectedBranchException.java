package errors;

import kotlin.NoWhenBranchMatchedException;

/** kotlin.NoWhenBranchMatchedException under this tree's name. */
public class UnexpectedBranchException extends NoWhenBranchMatchedException {
}
