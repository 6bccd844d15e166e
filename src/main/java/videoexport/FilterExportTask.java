package videoexport;

/**
 * Runs a FilterExporter's export on its executor.
 */
public final class FilterExportTask implements Runnable {
    public final FilterExporter exporter;

    public FilterExportTask(FilterExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public void run() {
        exporter.export();
    }
}
