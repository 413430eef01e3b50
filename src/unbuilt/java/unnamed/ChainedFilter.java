package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * This filter chains multiple filters. A filter gets only applied
 * if the previous filter's result is empty.
 *
 */
public class ChainedFilter implements ResultFilter {

    public ResultFilter[] filters;

    /**
     * Creates a {@link ChainedFilter}
     *
     * @param filters The filter array
     */
    public ChainedFilter(ResultFilter[] filters) {
        this.filters = filters;
    }

    @Override
    public @NonNull List<Size> apply(@NonNull List<Size> options) {

        List<Size> filteredResult = null;

        for(ResultFilter filter : filters) {
            filteredResult = filter.apply(options);
            if(!filteredResult.isEmpty()) {
                // If a filter was able to filter the options successfully
                // this is the result we look for. If not, the next filter tries to work
                // on the initial choices
                break;
            }
        }

        // only when there are no filters
        if(filteredResult == null) {
            filteredResult = new ArrayList<>();
        }

        return filteredResult;
    }

}
