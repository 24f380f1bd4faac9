package unnamed;

public interface SourceProvider<T> {
    ObservableSource<T> getSource();
}
