package com.fenrifen.hurriyetegazete.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Loads a resource from the local store and, where shouldFetch says so, from the server. A server
 * answer is handed to saveCallResult and delivered as the resource; an error delivers the stored
 * value with the server's error text.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    public NetworkBoundResource() {
        result.setValue(Resource.Companion.loading(null));
        LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                result.addSource(dbSource, newData -> result.setValue(Resource.Companion.success(newData)));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void fetchFromNetwork(LiveData<ResultType> dbSource) {
        LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        result.addSource(dbSource, newData -> result.setValue(Resource.Companion.loading(newData)));
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            result.removeSource(dbSource);
            if (response instanceof ApiSuccessResponse) {
                RequestType body = ((ApiSuccessResponse<RequestType>) response).getBody();
                saveCallResult(body);
                result.setValue(Resource.Companion.success((ResultType) body));
            } else if (response instanceof ApiEmptyResponse) {
                result.setValue(Resource.Companion.success(null));
            } else {
                String message = ((ApiErrorResponse<RequestType>) response).getErrorMessage();
                result.addSource(dbSource, newData -> result.setValue(Resource.Companion.error(message, newData)));
            }
        });
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    protected abstract void saveCallResult(RequestType item);

    protected abstract boolean shouldFetch(ResultType data);

    protected abstract LiveData<ResultType> loadFromDb();

    protected abstract LiveData<ApiResponse<RequestType>> createCall();
}
